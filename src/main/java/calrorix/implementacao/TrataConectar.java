/*
 * Checks the server address and player name read from the network interface when its action fires,
 * and only if both pass asks the shared Partida to connect; otherwise it writes a message back to
 * the same interface and stops.
 */
package calrorix.implementacao;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import calrorix.gui.InterfaceRede;

/**
 * Responsável por tratar se o servidor e o nome do jogador são válidos.
 */
public final class TrataConectar implements ActionListener
{
	/**
	 * Atributos.
	 */
	private final InterfaceRede interfaceRede;
	
	/**
	 * Construtor.
	 * 
	 * @param interfaceRede InterfaceRede.
	 */
	public TrataConectar(final InterfaceRede interfaceRede)
	{
		this.interfaceRede = interfaceRede;
	}

	@Override
	public void actionPerformed(final ActionEvent e)
	{
		String servidor = this.interfaceRede.getEnderecoServidor();
		String nome = this.interfaceRede.getNomeJogador();
		
		if (servidor.equals(""))
		{
			this.interfaceRede.setInformacao("O endereço do servidor não pode estar vazio!");
		} else {
			// The empty check is already covered by the length test: "ab" (2) and "abcdefghijk"
			// (11) are rejected, while any name of 3 to 10 characters is accepted.
			if (nome.equals("") || nome.length() < 3 || nome.length() > 10)
			{
				this.interfaceRede.setInformacao("O nome de jogador deve possuir no mínimo 3 e no máximo 10 caracteres!");
			} else {
				Partida.getInstance().conectar(servidor, nome);
			}
		}
	}
}
