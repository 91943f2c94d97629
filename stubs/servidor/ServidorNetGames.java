/*
 * Stand-in do servidor NetGames (stubs/): não é o servidor original. Aceita os clientes do Proxy de stubs/,
 * forma partidas entre jogadores livres do mesmo jogo, na ordem em que conectaram, e repassa as jogadas
 * de cada um aos outros jogadores da partida.
 * Uso: java -cp target/calrorix-1.0.jar servidor.ServidorNetGames [porta]
 */
package servidor;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import br.ufsc.inf.leobr.cliente.Proxy;

public final class ServidorNetGames {

	/** Jogadores conectados, na ordem em que conectaram. */
	private final List<Cliente> clientes = new ArrayList<Cliente>();

	public static void main(final String[] args) throws IOException {
		final int porta = args.length > 0 ? Integer.parseInt(args[0]) : Proxy.PORTA_PADRAO;
		final ServidorNetGames servidor = new ServidorNetGames();
		try (ServerSocket escuta = new ServerSocket(porta)) {
			System.out.println("Servidor aguardando jogadores na porta " + porta);
			while (true) {
				final Socket socket = escuta.accept();
				new Thread(servidor.new Cliente(socket)).start();
			}
		}
	}

	private final class Cliente implements Runnable {
		private final Socket socket;
		private final ObjectOutputStream saida;
		private String jogo;
		private String nome;
		/** Jogadores da partida em que este está, pela posição; null quando livre. */
		private List<Cliente> partida;

		Cliente(final Socket socket) throws IOException {
			this.socket = socket;
			this.saida = new ObjectOutputStream(socket.getOutputStream());
		}

		@Override
		public void run() {
			try (ObjectInputStream entrada = new ObjectInputStream(this.socket.getInputStream())) {
				while (true) {
					final Object[] mensagem = (Object[]) entrada.readObject();
					synchronized (ServidorNetGames.this) {
						tratar(mensagem);
					}
				}
			} catch (IOException | ClassNotFoundException e) {
				synchronized (ServidorNetGames.this) {
					sair();
				}
			}
		}

		private void tratar(final Object[] mensagem) {
			switch ((String) mensagem[0]) {
				case "conectar":
					this.jogo = (String) mensagem[1];
					this.nome = (String) mensagem[2];
					clientes.add(this);
					break;
				case "iniciar":
					iniciar((Integer) mensagem[1]);
					break;
				case "jogada":
					if (this.partida != null) {
						for (Cliente outro : this.partida) {
							if (outro != this) {
								outro.enviar("jogada", mensagem[1]);
							}
						}
					}
					break;
				default:
					sair();
			}
		}

		private void iniciar(final int numeroJogadores) {
			final List<Cliente> jogadores = new ArrayList<Cliente>();
			for (Cliente cliente : clientes) {
				if (cliente != this && cliente.partida == null && cliente.jogo.equals(this.jogo)
						&& jogadores.size() < numeroJogadores - 1) {
					jogadores.add(cliente);
				}
			}
			if (jogadores.size() < numeroJogadores - 1) {
				enviar("naoIniciada", "Aguardando " + (numeroJogadores - 1 - jogadores.size())
						+ " jogador(es) de " + this.jogo + " para iniciar a partida.");
				return;
			}
			jogadores.add(this);
			jogadores.sort((a, b) -> clientes.indexOf(a) - clientes.indexOf(b));
			final String[] nomes = new String[jogadores.size()];
			for (int i = 0; i < nomes.length; i++) {
				nomes[i] = jogadores.get(i).nome;
			}
			for (int i = 0; i < nomes.length; i++) {
				jogadores.get(i).partida = jogadores;
				jogadores.get(i).enviar("iniciar", nomes, i + 1);
			}
		}

		private void sair() {
			clientes.remove(this);
			if (this.partida != null) {
				for (Cliente outro : this.partida) {
					if (outro != this) {
						outro.partida = null;
						outro.enviar("finalizar", "Jogador " + this.nome + " desconectou.");
					}
				}
				this.partida = null;
			}
			try {
				this.socket.close();
			} catch (IOException e) {
				// já fechado
			}
		}

		private void enviar(final Object... mensagem) {
			try {
				this.saida.writeObject(mensagem);
				this.saida.reset();
				this.saida.flush();
			} catch (IOException e) {
				// A thread deste cliente vê o socket fechado e o retira.
				try {
					this.socket.close();
				} catch (IOException fechado) {
					// já fechado
				}
			}
		}
	}
}
