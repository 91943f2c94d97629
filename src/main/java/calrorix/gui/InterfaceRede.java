package calrorix.gui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;

import calrorix.implementacao.TrataConectar;

/**
 * Interface gráfica do painel de inicialização, capturando os dados para conexão
 * com o servidor e a identidade do jogador na partida.
 * 
 */
public final class InterfaceRede extends JFrame {
	
	/**
	 * Created eagerly at class load, so main only has to make it visible.
	 */
	private static InterfaceRede instance = new InterfaceRede();
	public static InterfaceRede getInstance() {
		return instance;
	}
	
	private static final long serialVersionUID = -1776348037293669374L;

	/** Container do JFrame */
	private JPanel container;
	/** Campo de endereço do servidor NetGames */
	private JTextField enderecoServidor;
	/** Campo com o nome do jogador */
	private JTextField nomeJogador;
	/** Label com informações sobre a conexão */
	private JLabel informacao;

	/**
	 * Retorna o endereço do servidor NetGames inserido no TextField
	 * 
	 * @return String endereço do servidor
	 */
	public String getEnderecoServidor() {
		return enderecoServidor.getText();
	}

	/**
	 * Retorna o nome do jogador inserido no TextField
	 * 
	 * @return String nome do jogador
	 */
	public String getNomeJogador() {
		return nomeJogador.getText();
	}

	/**
	 * Seta a informação na JLabel informacao
	 * 
	 * @param informacao
	 */
	public void setInformacao(final String informacao) {
		this.informacao.setText(informacao);
	}

	/**
	 * Construtor, instancia os componentes gráficos.
	 */
	private InterfaceRede() {
		// Unlike the game window, closing here ends the program directly.
		setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
		// The 600 by 270 size must be set before centering, which reads getSize.
		setBounds(100, 100, 600, 270);
		setResizable(false);

		// Centraliza a interface
		final Dimension dimensao = Toolkit.getDefaultToolkit().getScreenSize();
		// Places the window so its center matches the screen center, replacing the position 100,
		// 100 given above.
		final int coluna = (int) (dimensao.getWidth() / 2 - getSize().getWidth() / 2);
		final int linha = (int) (dimensao.getHeight() / 2 - getSize().getHeight() / 2);
		setLocation(coluna, linha);

		container = new JPanel();
		container.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(container);
		container.setLayout(new BorderLayout(0, 0));

		final JPanel entrada = new JPanel();
		container.add(entrada, BorderLayout.CENTER);

		enderecoServidor = new JTextField();
		// Initial server address offered to the user; TrataConectar reads whatever the field holds
		// when OK is pressed.
		enderecoServidor.setText("netgames.example");
		// Six rows, one per component added below: two labels, two fields and the info label, with
		// one row left empty.
		entrada.setLayout(new GridLayout(6, 1, 0, 0));

		final JLabel lblEnderecoDoServidor = new JLabel("Endereço do servidor NetGames: ");
		entrada.add(lblEnderecoDoServidor);
		entrada.add(enderecoServidor);

		final JLabel lblNomeDoJogador = new JLabel("Nome do jogador: ");
		entrada.add(lblNomeDoJogador);

		nomeJogador = new JTextField();
		entrada.add(nomeJogador);

		// Starts empty; setInformacao fills it with connection status.
		informacao = new JLabel();
		entrada.add(informacao);

		final JPanel botoes = new JPanel();
		container.add(botoes, BorderLayout.SOUTH);

		final JButton botaoOK = new JButton("OK");
		botoes.add(botaoOK);

		final JButton botaoSair = new JButton("Sair");
		botoes.add(botaoSair);

		// The listener receives this window so it can read the fields and write status messages.
		botaoOK.addActionListener(new TrataConectar(this));
		botaoSair.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent ae) {
				// Exits without any disconnection step.
				System.exit(0);
			}
		});
	}
}
